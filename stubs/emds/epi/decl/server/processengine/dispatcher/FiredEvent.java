// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine.dispatcher;

import emds.epi.decl.common.QualityOfService;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.server.processengine.VariableContainer;

import javax.xml.namespace.QName;

/** A message of a channel for the flows; a synchronous one carries the key its answer is sent with. */
public class FiredEvent {

    private final QName channelName;
    private final QualityOfService qos;
    private final Reference<?> channelReference;
    private final VariableContainer eventProperties = new VariableContainer();
    private String listeningKey;

    public FiredEvent(QName channelName, QualityOfService qos, Reference<?> channelReference) {
        this.channelName = channelName;
        this.qos = qos;
        this.channelReference = channelReference;
    }

    public QName getChannelName() {
        return channelName;
    }

    public QualityOfService getQos() {
        return qos;
    }

    public Reference<?> getChannelReference() {
        return channelReference;
    }

    public VariableContainer getEventProperties() {
        return eventProperties;
    }

    public String getListeningKey() {
        return listeningKey;
    }

    public void setListeningKey(String listeningKey) {
        this.listeningKey = listeningKey;
    }
}
