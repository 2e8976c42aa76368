// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.stream;

import javax.swing.JPanel;

/** A designer panel for the settings of a serializer. */
public class SerializerConfigComponent extends JPanel {

    private static final long serialVersionUID = 1L;
}
