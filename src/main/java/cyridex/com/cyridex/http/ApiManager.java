package cyridex.com.cyridex.http;

import android.content.Context;

import cyridex.com.cyridex.Application;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once. The base address is HttpUrl.SERVER_URL, or the system property
 * api.url when set; each request carries the stored login (prefs abarInfo, key token) as the
 * header token.
 */
public class ApiManager {
    private static ApiService service;

    public static synchronized ApiService getService() {
        // Built lazily under the class lock, so concurrent first calls share one instance.
        if (service == null) {
            // The token is read from prefs on each request, so a new login applies without a
            // rebuild; with none stored the header is an empty string.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", Application.mContext.getSharedPreferences("abarInfo", Context.MODE_PRIVATE)
                                    .getString("token", ""))
                            .build()))
                    .build();
            // api.url is read only on this first call, so a later change has no effect. Retrofit
            // requires the base address to end in a slash.
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", HttpUrl.SERVER_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
