/*
 * Retrofit interface that POSTs a request body to get.php and returns the raw response.
 */
package app.ads;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdKeyApi {

    @POST("get.php")
    Call<ResponseBody> fetchAdKey(@Body RequestBody body);

}
