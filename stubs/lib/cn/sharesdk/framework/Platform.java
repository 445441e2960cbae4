// Stand-in for ShareSDK's Platform (Mob's share service SDK, not served by any reachable registry):
// a share target identified by its name, and the parameters of one share.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();

    public static class ShareParams {
        private String text, title, titleUrl, imageUrl;

        public void setText(String text) { this.text = text; }

        public String getText() { return text; }

        public void setTitle(String title) { this.title = title; }

        public String getTitle() { return title; }

        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

        public String getTitleUrl() { return titleUrl; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public String getImageUrl() { return imageUrl; }
    }
}
