package com.oblera.crossdomain.exceptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.functions.Func1;

/**
 * Transformer for Observable errors related to Retrofit calls
 */
public class NetworkErrorMapper<T> implements Func1<Throwable, Observable<? extends T>> {


    /**
     * Only RetrofitError is rewrapped as NetworkException. Any other Throwable is re-emitted
     * unchanged.
     */
    @Override
    public Observable<? extends T> call(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            // With no response, status stays -1 and the body stays empty.
            int status = -1;
            String body = "";

            if (retrofitError.getResponse() != null) {
                status = retrofitError.getResponse().getStatus();
                body = getBodyString(retrofitError.getResponse());
            }

            NetworkException networkException = new NetworkException(status, body, retrofitError);

            return Observable.error(networkException);
        } else {
            return Observable.error(throwable);
        }
    }

    private String getBodyString(Response response) {
        String body = "";

        try {
            TypedInput errorBody = response.getBody();

            if (errorBody == null) {
                body = "";
            } else {
                byte[] errorBodyBytes;
                String charset;

                // A non-TypedByteArray body is a one-shot stream. It is read fully into bytes
                // here, and errorBody points at the copy.
                if (!(errorBody instanceof TypedByteArray)) {
                    response = readBodyToBytesIfNecessary(response);
                    errorBody = response.getBody();
                }

                // errorBody is non-null here, so after the step above it is always a
                // TypedByteArray.
                errorBodyBytes = ((TypedByteArray) errorBody).getBytes();
                // Uses the charset from the content type, or UTF-8 when none is given.
                charset = MimeUtil.parseCharset(errorBody.mimeType(), "UTF-8");
                body = new String(errorBodyBytes, charset);

            }
        } catch (IOException e) {
            // Read failures and unknown charsets, which raise UnsupportedEncodingException, end
            // here and leave the body as an empty string.
            e.printStackTrace();
        }

        return body;
    }

    private static final int BUFFER_SIZE = 0x1000; // 4K

    /**
     * In case the body is not a ``TypedByteArray``, read all the contents so we
     * can later read the body as many times as necessary
     *
     * @param response Response to process
     * @return A new Response with a ``TypedByteArray`` body
     * @throws IOException If the stream cannot be accessed
     */
    private Response readBodyToBytesIfNecessary(Response response) throws IOException {
        TypedInput body = response.getBody();
        if (body == null || body instanceof TypedByteArray) {
            return response;
        }

        String bodyMime = body.mimeType();
        // This consumes the original stream, so only the returned Response can be read again.
        InputStream in = body.in();
        byte[] bodyBytes;
        try {
            bodyBytes = streamToBytes(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        TypedByteArray typedBytes = new TypedByteArray(bodyMime, bodyBytes);

        return replaceResponseBody(response, typedBytes);
    }

    /**
     * Create a new Response object with updated body
     */
    private Response replaceResponseBody(Response response, TypedInput body) {
        // Keeps URL, status, reason and headers, and swaps only the body.
        return new Response(response.getUrl(), response.getStatus(), response.getReason(), response.getHeaders(), body);
    }

    /**
     * Converts an InputStream to array of bytes
     *
     * @param is Stream to convert
     * @return The stream content as array of bytes
     * @throws IOException If the stream cannot be accessed
     */
    private byte[] streamToBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A null stream yields an empty array rather than an error.
        if (is != null) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, bytesRead);
            }
        }
        return bytes.toByteArray();
    }


}
