/*
 * One entry of findhomebean's images list, holding a single image string.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class bannerbean implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
