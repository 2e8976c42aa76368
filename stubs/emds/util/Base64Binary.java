// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util;

import emds.epi.impl.util.Base64;

/** Binary content; toString() gives it as Base64. */
public class Base64Binary {

    private final byte[] data;

    public Base64Binary(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return Base64.encodeBytes(data);
    }
}
