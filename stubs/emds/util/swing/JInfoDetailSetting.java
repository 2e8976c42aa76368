// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.swing;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

/** A designer panel setting the detail level of the information kept; keeps the listeners told of its changes. */
public class JInfoDetailSetting extends JPanel {

    private static final long serialVersionUID = 1L;

    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }
}
