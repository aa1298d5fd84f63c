/*
 * Cordova plugin that turns a string into Base64-encoded gzip text and back, with the text
 * encoding chosen per call. execute() stores the second argument in the static charSet field,
 * falling back to GBK, then passes the first argument to gzip() or gunzip(), which read charSet to
 * convert between text and bytes. Because charSet is static, every instance and every direct call
 * to gzip() or gunzip() uses whichever value was stored last.
 */
package org.calbetor.gzip;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class GzipUtil extends CordovaPlugin {
    /**
     * Only the exact value "GBK" selects GBK in gzip() and gunzip(); any other name, such as
     * "utf-8" or "ISO-8859-1", falls to the UTF-8 branch.
     */
    private static String charSet = "GBK";

    public GzipUtil() {
    }

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {

        try {
            String zipData;
            if ("gzip".equals(action)) {
                zipData = args.getString(0);

                try {
                    charSet = args.getString(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    charSet = "GBK";
                }

                // TextUtils.isEmpty is also true for null, so from here charSet holds a non-empty
                // name; the switch in gzip() needs that, because a switch on a null String throws
                // a NullPointerException.
                if (TextUtils.isEmpty(charSet)) {
                    charSet = "GBK";
                }

                callbackContext.success(gzip(zipData));
            } else if ("gunzip".equals(action)) {
                // The encoding is stored before the data is read, so a failing read of the first
                // argument still leaves charSet changed for later calls.
                try {
                    charSet = args.getString(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    charSet = "GBK";
                }

                if (TextUtils.isEmpty(charSet)) {
                    charSet = "GBK";
                }

                String unzipData = args.getString(0);

                callbackContext.success(gunzip(unzipData));
            }
        } catch (Exception ex) {
            callbackContext.error(ex.getMessage());
        }

        // The callback has already been answered above for gzip and gunzip; other actions get the
        // base class's answer.
        return "gzip".equals(action) || "gunzip".equals(action) || super.execute(action, args, callbackContext);
    }


    /**
     * Null or empty input is returned unchanged. Otherwise the result is the gzip bytes in Base64
     * with the DEFAULT flag, which inserts line breaks.
     */
    public static String gzip(String primStr) {
        if (primStr != null && primStr.length() != 0) {
            ByteArrayOutputStream out = null;
            GZIPOutputStream gzip = null;

            try {
                out = new ByteArrayOutputStream();
                gzip = new GZIPOutputStream(out);

                switch (charSet) {
                    case "GBK":
                        gzip.write(primStr.getBytes("GBK"));
                        break;
                    default:
                        gzip.write(primStr.getBytes("UTF-8"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing finishes the compressed data and writes the gzip trailer into out, so it
                // has to run here, before toByteArray below; otherwise the Base64 text would hold
                // an incomplete stream.
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                }

            }

            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } else {
            return primStr;
        }
    }

    /**
     * Null gives null. If the gzip data is bad, the IOException is logged and rethrown as an
     * IllegalArgumentException; that, like the one for bad Base64 text, reaches the catch in
     * execute().
     */
    public static String gunzip(String compressedStr) {
        // An empty string gets no early return: it decodes to zero bytes, the GZIPInputStream
        // constructor reaches end of stream while reading the header, and that IOException becomes
        // an IllegalArgumentException.
        if (compressedStr == null) {
            return null;
        } else {
            ByteArrayOutputStream out = null;
            ByteArrayInputStream in = null;
            GZIPInputStream gzipIn = null;
            String decompressed = null;

            try {
                out = new ByteArrayOutputStream();
                byte[] buffer = Base64.decode(compressedStr, Base64.DEFAULT);
                in = new ByteArrayInputStream(buffer);
                gzipIn = new GZIPInputStream(in);

                int count;
                byte[] bufferIn = new byte[1024];

                // Copies in chunks of up to 1024 bytes until read returns -1, so output of any
                // length is collected.
                while ((count = gzipIn.read(bufferIn)) != -1) {
                    out.write(bufferIn, 0, count);
                }

                // This has to be the same encoding that was used to compress. Text compressed as
                // GBK and decoded here as UTF-8 comes back garbled for non-ASCII characters.
                switch (charSet) {
                    case "GBK":
                        decompressed = out.toString("GBK");
                        break;
                    default:
                        decompressed = out.toString("UTF-8");
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalArgumentException(e.getMessage(), e);
            } finally {
                // Close failures are ignored, so the decompressed text, or the exception from the
                // catch, still leaves the method.
                if (gzipIn != null) {
                    try {
                        gzipIn.close();
                    } catch (IOException ignored) {
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }

                try {
                    out.close();
                } catch (IOException ignored) {
                }

            }

            return decompressed;
        }
    }
}
