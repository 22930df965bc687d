// Stand-in for Firebase Remote Config's settings class (obfuscated name h): a small working replacement, not the real library.
package com.google.firebase.remoteconfig;

/** Remote config settings; only developer mode is kept. */
public class h {

    private final boolean developerMode;

    private h(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Whether developer mode is on. */
    public boolean a() {
        return developerMode;
    }

    /** Builder for h. */
    public static class a_2 {
        private boolean developerMode;

        /** Sets developer mode. */
        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        /** Builds the settings. */
        public h a() {
            return new h(developerMode);
        }
    }
}
