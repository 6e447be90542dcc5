/*
 * Declares one GET call, resolved against the client's base URL, whose body is handed back
 * unparsed.
 */
package com.quavivia.powervpn.smartvpn.apicall;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {

    // The encrypted server list, as text.
    @GET("servers")
    Call<ResponseBody> getEncryptData();

}
