/*
 * Builds an ordered list of key/data entries that records the outcome of showing an advertising
 * product, where each chained call appends one entry and returns the same object. success appends
 * the SUCCESS key with true, while error appends the ERROR key with the throwable and sets an
 * error flag. getShowResponseDataList returns the internal list itself.
 */
package com.renvivan.adplacementmanager.domain;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingProductShowResponse {

    public static String ERROR_KEY = "ERROR";
    public static String SUCCESS_KEY = "SUCCESS";

    private final List<ShowResponseData> showResponseDataList;
    /**
     * Set by the first error call and never cleared, so a response that also holds a later success
     * entry still reports errors.
     */
    private boolean hasErrors;

    public AdvertisingProductShowResponse() {
        this.showResponseDataList = new ArrayList<>();
        this.hasErrors = false;
    }

    public AdvertisingProductShowResponse addData(String key, Object data) {
        this.showResponseDataList.add(new ShowResponseData(key, data));
        return this;
    }

    public AdvertisingProductShowResponse success() {
        this.showResponseDataList.add(new ShowResponseData(SUCCESS_KEY, true));
        return this;
    }

    public AdvertisingProductShowResponse error(Throwable error) {
        this.showResponseDataList.add(new ShowResponseData(ERROR_KEY, error));
        this.hasErrors = true;
        return this;
    }

    public List<ShowResponseData> getShowResponseDataList() {
        return showResponseDataList;
    }

    public boolean hasErrors() {
        return hasErrors;
    }

    @Override
    public String toString() {
        return "AdvertisingProductShowResponse{" +
                "showResponseDataList=" + showResponseDataList +
                ", hasErrors=" + hasErrors +
                '}';
    }


    /**
     * One key/value entry that cannot change after construction; its constructor is protected, so
     * code outside this package and its subclasses gets entries only through the response's
     * methods.
     */
    public static class ShowResponseData {

        private final String key;
        private final Object data;

        protected ShowResponseData(String key, Object data) {
            this.key = key;
            this.data = data;
        }

        public String getKey() {
            return key;
        }

        public Object getData() {
            return data;
        }

        @Override
        public String toString() {
            return "ShowResponseData{" +
                    "key='" + key + '\'' +
                    ", data=" + data +
                    '}';
        }
    }


}
