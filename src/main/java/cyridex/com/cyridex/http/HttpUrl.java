/*
 * Server address constants, implicitly public static final as interface fields.
 */
package cyridex.com.cyridex.http;

public interface HttpUrl {
    String SERVER_URL = "https://api.example:8888/felink-api-gold/";


    String IMAGE_URL = "";
}
