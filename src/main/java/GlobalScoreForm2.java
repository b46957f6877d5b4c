import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Form that retrieves the global top ten scores from the server and
 * displays them to the user.
 */
final class GlobalScoreForm2 extends Form implements CommandListener, Runnable {

    Easter_Bunny_N240_320 midlet;
    /** The Command to cancel the score retrieval. */
    Command cancelCommand;
    /** The Command to go back to the menu, used when the retrieval is finished. */
    Command backCommand;
    /** The Thread used to retrieve the scores from the server. */
    Thread fetchThread;
    /** 2-D array to hold the value of the top 10 scores. */
    private String[][] scores;
    /** String to hold the raw data received from the server. */
    private String rawResponse;
    /** Alert that is displayed when an error occurs connecting or retrieving data. */
    private Alert errorAlert;
    /** The connection to the server. */
     HttpConnection connection;

    /**
     * Create the form and the commands, then start
     * the retrieval and listen for events.
     */
    GlobalScoreForm2(Easter_Bunny_N240_320 midlet) {
        super("Global Scorecard");
        this.midlet=midlet;
        this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        this.backCommand = new Command("Back", Command.BACK, 2);
        append("Retrieving top 10 scores ... ");
        addCommand(cancelCommand);
        setCommandListener(this);
        this.errorAlert = new Alert("Connection Error");
        this.errorAlert.setString("Couldn't retrieve data from the server.");
        this.errorAlert.setType(AlertType.ERROR);
        // Alert closes itself after one second and returns to this form.
        this.errorAlert.setTimeout(1000);
        this.fetchThread = new Thread(this);
        // The network call runs on its own thread so the UI stays responsive and Cancel stays
        // usable.
        fetchThread.start();
    }
    /**
     * Both cancel and back return to the main menu.
     */
    public void commandAction(Command command, Displayable d) {
        // Cancel does not stop the fetch thread; it only leaves the form.
        if (command == this.cancelCommand || command == this.backCommand) {
            this.cancelCommand = null;
            this.errorAlert = null;
            this.backCommand = null;
            this.midlet.menu.state="menu";
            this.midlet.menu.selectedItem=0;
            midlet.display.setCurrent(midlet.menu);
        }
    }
    /**
     * Downloads the score list and shows it, or shows an error alert.
     */
    public void run() {
        InputStream in = null;
        try {
            this.scores = null;
            // Eleven rows allow one more entry than the ten shown.
            this.scores = new String[11][2];
            this.rawResponse = "";
            String url = "http://www.studio.example/backend/globalhighscore.asp?game=Easter_Bunny&series=N240_320&top=10";

            this.connection = (HttpConnection)Connector.open(url);
            System.out.println("Connection established "+connection);
            in = this.connection.openInputStream();
            System.out.println("line executed ");
            connection.getType();
            // With a known length the body is read in full; otherwise byte by byte until end
            // of stream. Each byte becomes one char, so only single-byte text survives intact.
            int len = (int) connection.getLength();
            if (connection.getResponseCode() != HttpConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            int ch = 0;
            // formulate the response.
            if (len > 0) {
                byte [] data = new byte[len];
                new DataInputStream(in).readFully(data);
                for (int i = 0; i < data.length; i++) {
                    this.rawResponse += (char)data[i];
                }
            } else {
                while ((ch = in.read()) != -1) {
                    this.rawResponse += (char)ch;
                }
            }
            populateScores();
            // After Cancel the commands are released and the menu is shown; the form is left alone.
            if (this.backCommand == null) return;
            this.removeCommand(this.cancelCommand);
            this.addCommand(this.backCommand);
        } catch (Exception e) {
            // After Cancel the alert is released; the error is not shown over the menu.
            if (this.errorAlert == null) return;
            midlet.menu.state="menu";
         // Clears the form while the alert shows, then leaves only the back hint.
         midlet.display.setCurrent(this.errorAlert, this);
         while(this.size()>0) this.delete(this.size()-1);
            e.printStackTrace();
            this.removeCommand(this.cancelCommand);
            this.addCommand(this.backCommand);
            append("Press \"Back\" to go back to the Main Menu.");
        } finally {
            // Closes the stream and the connection on both the success and error paths.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {}
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception e) {}
            }

        }
    }
    /**
     * Splits the "~~"-separated response into name/score pairs and
     * lists them on the form.
     */
    private void populateScores() {
        try{
            // Removes the "Retrieving" line; if the form is empty this throws and the formatting
            // is skipped.
            this.delete(0);
        int x=0;
        int y=0;
        scores[0][0]="";
        for(int i=0;i<this.rawResponse.length();i++){

            // Each "~~" moves to the next field and every second one to the next row; the pair
            // check reads i+1, so a single '~' at the very end throws. For example "Ann~~40"
            // gives row 0 name "Ann", score "40".
            if(this.rawResponse.charAt(i)=='~' &&this.rawResponse.charAt(i+1)=='~'){
                // More than eleven rows overflow the array; the outer catch then stops the
                // formatting.
                if(y==1) {x++;y=0;}
                else y++;
                scores[x][y]="";
                i++;
            }
            else scores[x][y]=scores[x][y]+this.rawResponse.charAt(i);
        }
        try{
        	while(this.size()>0) this.delete(this.size()-1);
        } catch (Exception e){ }
        append("Top 10 scores\n");
        // Rows never filled are still null, so reaching one throws and the listing stops there.
        for(int i=0;i<10;i++)  if(scores[i][0].length()!=0 && scores[i][1]!=null)append((i+1)+". "+scores[i][0]+" - "+scores[i][1]+"\n");
        }
        catch(Exception e){System.out.println("cud not format");}

    }

}
