package app.ads;

import ka.o_2;

import z9.b0_2;
import z9.e0_2;

public interface AdKeyApi {

    @o_2("get.php")
    ia.b_2<e0_2> fetchAdKey(@ka.a_2 b0_2 body);

}
