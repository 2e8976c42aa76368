// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.hl7;

import emds.epi.decl.modell.MessageSerializationConfig;

import java.util.List;

/** The out.hl7 settings; the stand-in's plain HL7 writer keeps but does not apply them. */
public class HL7OutConfig extends MessageSerializationConfig {

    private boolean dynamic;
    private String messageTypePattern;
    private boolean lax;
    private boolean writeDelimitersWithoutEscaping;
    private List<String> sequencesToIgnore;

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setMessageTypePattern(String messageTypePattern) {
        this.messageTypePattern = messageTypePattern;
    }

    public void setLax(boolean lax) {
        this.lax = lax;
    }

    public void setWriteDelimitersWithoutEscaping(boolean writeDelimitersWithoutEscaping) {
        this.writeDelimitersWithoutEscaping = writeDelimitersWithoutEscaping;
    }

    public void setSequencesToIgnore(List<String> sequencesToIgnore) {
        this.sequencesToIgnore = sequencesToIgnore;
    }
}
