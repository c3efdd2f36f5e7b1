package com.android.billingclient;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int com_android_billingclient_heterodyne_info = 2131755045;
        public static final int com_android_billingclient_registration_info = 2131755046;

        private raw() {
        }
    }

    public static final class xml {
        public static final int com_android_billingclient_phenotype = 2132017153;

        private xml() {
        }
    }
}
