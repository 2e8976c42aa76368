// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.comon;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/** A designer panel for a configuration; keeps the listeners told of its changes. */
public class ConfigComponentPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }
}
