/*
 * Shows a small borderless yellow popup with a message beside an input component and tints that
 * component pink. The constructor builds the dialog and registers the tip as the component's key
 * listener. show positions and displays the popup, and hide disposes it. The key callbacks do
 * nothing.
 */
package com.braritro.emed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class ErrorTip implements KeyListener{
    private JDialog dialog;
    private Object parent;
    private JLabel label;
    private Point location;
    private Dimension size;
    private JComponent target;
    
    public ErrorTip(){}
    
    
    /**
     * The window is made non-focusable so typing stays in the component while the tip is visible.
     */
    private void setupDialog()
    {
        dialog.getContentPane().setLayout(new FlowLayout());
        dialog.setUndecorated(true);

        dialog.getContentPane().setBackground( Color.yellow );
        dialog.getContentPane().add(label);
        dialog.setFocusableWindowState(false);
        dialog.setAlwaysOnTop(true);        
    }
    
    public ErrorTip(JComponent target,String message) {
        target.addKeyListener(this);
        this.label = new JLabel(message + " ");
        this.parent = target.getParent();
        this.parent = this.parent;
        dialog = new JDialog();
        this.target = target;
        setupDialog();
        
    }

    public void show(JComponent target){
        target.setBackground(Color.PINK);
        
          // A zero-size dialog centered on the target has its corner at the target's center. For
          // example, a 200x20 field centered at (300,100) gives (300,100), the shift below moves
          // it to (200,110), and pack then sizes it to the label.
          dialog.setSize(0,0);
        dialog.setLocationRelativeTo(target);
              
       this.location = dialog.getLocation();    
       
            this.size = target.getSize();
   
        // Shift the tip left by half the component's width and down by half its height
        dialog.setLocation(location.x-(int)size.getWidth()/2, location.y+(int)size.getHeight()/2);
        dialog.pack();
        dialog.setVisible(true);
    }
    
    @Override
    public void keyTyped(KeyEvent keyEvent) {
        
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
    }
    
   @Override
    public void keyPressed(KeyEvent keyEvent) {
    }

    public void hide() {
        dialog.dispose();
       
    }
 
   
}
