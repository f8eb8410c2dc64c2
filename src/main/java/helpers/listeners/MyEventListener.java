package helpers.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

public class MyEventListener implements ActionListener {

    JComponent sourcePanel;
    String command;
    private EventListenerList actionListenerList = new EventListenerList();

    public MyEventListener(JComponent sourcePanel,String command, EventListenerList actionListenerList){
        this.sourcePanel=sourcePanel;
        this.command=command;
        this.actionListenerList=actionListenerList;
        // Sends straight away, so constructing this object is itself what sends the command event
        // to the listeners in actionListenerList; sourcePanel, its source, must be non-null.
        generateActionEvent();
 }

    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals(command)){
        }
    }

    public void generateActionEvent(){
        ActionEvent newEvent =  new ActionEvent(sourcePanel,ActionEvent.ACTION_PERFORMED, command);
        // A component does not process action events itself, so the listeners get it directly.
        fireActionPerformed(newEvent);
    }

    protected void fireActionPerformed(ActionEvent actionEvent) {
        // Guaranteed to return a non-null array
        ActionListener[] listenerList = actionListenerList.getListeners(ActionListener.class);
        // getListeners returns a copy, so listeners added or removed while looping do not change
        // this pass.
        int n = listenerList.length;
        for (int i = 0; i < n; i++) {
            listenerList[i].actionPerformed(actionEvent);
        }


    }
}
