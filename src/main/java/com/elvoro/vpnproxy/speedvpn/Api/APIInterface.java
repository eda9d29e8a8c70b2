package com.elvoro.vpnproxy.speedvpn.Api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    /** The server list, encrypted with CipherUtil's format. */
    @GET("encryptdata")
    Call<ResponseBody> getEncryptData();
}
