package com.oblera.knocker.android.api.subscribe;

import java.util.List;

/**
 * Told of the answer to a (un)subscription: any HTTP status arrives as a response; only a
 * request that could not be made is a failure.
 */
public interface KnockerRequestCallback {

    void onResponse(KnockerResponse response);

    void onFailure(Throwable throwable);

    final class ResponseHeader {
        private final String name;
        private final String value;

        public ResponseHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    final class KnockerResponse {
        private final int code;
        private final List<ResponseHeader> headers;

        public KnockerResponse(int code, List<ResponseHeader> headers) {
            this.code = code;
            this.headers = headers;
        }

        public int getCode() {
            return code;
        }

        public List<ResponseHeader> getHeaders() {
            return headers;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
