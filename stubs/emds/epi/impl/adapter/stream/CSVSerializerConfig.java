// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.stream;

import emds.epi.decl.modell.MessageSerializationConfig;

/** The out.csv settings; a quote char of 0 means none. */
public class CSVSerializerConfig extends MessageSerializationConfig {

    private String separator;
    private String lineEnd;
    private char quotechar;

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getLineEnd() {
        return lineEnd;
    }

    public void setLineEnd(String lineEnd) {
        this.lineEnd = lineEnd;
    }

    public char getQuotechar() {
        return quotechar;
    }

    public void setQuotechar(char quotechar) {
        this.quotechar = quotechar;
    }
}
