package com.quavivia.powervpn.smartvpn.apicall;

import ka.f_2;

import z9.e0_2;

public interface APIInterface {

    // The encrypted server list, as text.
    @f_2("servers")
    ia.b_2<e0_2> getEncryptData();

}
