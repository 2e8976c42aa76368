// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.swing;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/** A designer panel choosing an environment entry; keeps the listeners told of its changes. */
public class JEnvironmentPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public void addPanelStateListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }
}
