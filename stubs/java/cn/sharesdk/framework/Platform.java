// Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: a share/sign-in
// platform. No platform app or network service is available, so the client is never valid and
// share() and authorize() report onError to the listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * This is always false here, while ShareSDK reports whether the platform's client app is
     * installed.
     */
    public boolean isClientValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Unlike ShareSDK, no platform is reached: the listener, if set, gets onError with
     * ACTION_SHARE at once.
     */
    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(getName() + " is not available"));
        }
    }

    /** What to share; shareType is SHARE_IMAGE or SHARE_WEBPAGE. */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imagePath;
        private String imageUrl;
        private Bitmap imageData;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
