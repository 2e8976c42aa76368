// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.graph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Marks its builder modified on every event it is given, and unmodified on reset(). */
public class ListenersAdapter implements KeyListener, MouseListener, ItemListener, ActionListener, ChangeListener,
        TableModelListener {

    private final ScenarioPanelBuilder builder;

    public ListenersAdapter(ScenarioPanelBuilder builder) {
        this.builder = builder;
    }

    public void reset() {
        builder.setModified(false);
    }

    private void modified() {
        builder.setModified(true);
    }

    public void keyTyped(KeyEvent e) {
        modified();
    }

    public void keyPressed(KeyEvent e) {
        modified();
    }

    public void keyReleased(KeyEvent e) {
        modified();
    }

    public void mouseClicked(MouseEvent e) {
        modified();
    }

    public void mousePressed(MouseEvent e) {
        modified();
    }

    public void mouseReleased(MouseEvent e) {
        modified();
    }

    public void mouseEntered(MouseEvent e) {
        modified();
    }

    public void mouseExited(MouseEvent e) {
        modified();
    }

    public void itemStateChanged(ItemEvent e) {
        modified();
    }

    public void actionPerformed(ActionEvent e) {
        modified();
    }

    public void stateChanged(ChangeEvent e) {
        modified();
    }

    public void tableChanged(TableModelEvent e) {
        modified();
    }
}
