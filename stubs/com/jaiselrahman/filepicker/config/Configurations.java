/*
 * Every Builder setter here ignores its argument and build returns a Configurations with no
 * settings, unlike the file-picker library, whose builder records each option for the picker.
 */
package com.jaiselrahman.filepicker.config;

import java.io.Serializable;

/** Plain stand-in for the file-picker library's settings: the builder takes them, and the picker ignores them. */
public class Configurations implements Serializable {
    public static class Builder {
        public Builder setShowImages(boolean b) {
            return this;
        }

        public Builder setShowVideos(boolean b) {
            return this;
        }

        public Builder setShowAudios(boolean b) {
            return this;
        }

        public Builder setShowFiles(boolean b) {
            return this;
        }

        public Builder enableImageCapture(boolean b) {
            return this;
        }

        public Builder enableVideoCapture(boolean b) {
            return this;
        }

        public Builder setCheckPermission(boolean b) {
            return this;
        }

        public Builder setSuffixes(String[] suffixes) {
            return this;
        }

        public Builder setSingleChoiceMode(boolean b) {
            return this;
        }

        public Builder setMaxSelection(int max) {
            return this;
        }

        public Builder setSingleClickSelection(boolean b) {
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean b) {
            return this;
        }

        public Builder setLandscapeSpanCount(int n) {
            return this;
        }

        public Builder setPortraitSpanCount(int n) {
            return this;
        }

        public Builder setRootPath(String path) {
            return this;
        }

        public Builder setIgnoreNoMedia(boolean b) {
            return this;
        }

        public Builder setIgnoreHiddenFile(boolean b) {
            return this;
        }

        public Configurations build() {
            return new Configurations();
        }
    }
}
