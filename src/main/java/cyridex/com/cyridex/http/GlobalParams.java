/*
 * Packs request parameters into one encrypted field: encrypt turns the map into JSON, encrypts it
 * and stores the result under "data" in the outgoing map.
 */
package cyridex.com.cyridex.http;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.SortedMap;

public class GlobalParams {

  private static Intent mIntent;
  static String title = "图片上传中";

    public static void encrypt(SortedMap<String, Object> map, SortedMap<String, Object> chassisParams) {
        try {
            chassisParams.put("data", Encryption.encrypt(new Gson().toJson(map)));
            System.out.println("----------------------------------ture");
        } catch (Exception e) {
            // On failure nothing is put, so chassisParams keeps whatever it held before.
            e.printStackTrace();
        }
    }

}
