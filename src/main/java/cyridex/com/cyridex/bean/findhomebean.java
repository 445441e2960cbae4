/*
 * Aggregates five lists: friend lines, banner images, news strings, task details and feeders. Each
 * getter returns the stored list itself, or null when it was never set, so callers should check
 * before iterating.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;
import java.util.List;

public class findhomebean implements Serializable {
    private List<findbean> friendLineViews;
    private List<bannerbean> images;
    private List<String> newsList;
    private List<taskdetailsbean> task_details;
    private List<feederbean> feeders;

    public List<findbean> getFriendLineViews() {
        return friendLineViews;
    }

    public List<bannerbean> getImages() {
        return images;
    }

    public List<String> getNewsList() {
        return newsList;
    }

    public List<taskdetailsbean> getTask_details() {
        return task_details;
    }

    public List<feederbean> getFeeders() {
        return feeders;
    }
}
