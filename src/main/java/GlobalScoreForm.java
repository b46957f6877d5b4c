/*
 * Form that collects a nick, an optional phone number and a country, then sends them with the
 * current game score over HTTP. OK checks the two starred fields and hands the request to a
 * background thread. That thread replaces the fields with a status message, builds the query
 * through encode and opens the connection. On an OK response it returns to the menu; on any
 * exception it shows a failure line, and either way the connection is closed.
 */
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class GlobalScoreForm extends Form implements CommandListener, Runnable {
	Easter_Bunny_N240_320 game;
	TextField nickField;
	TextField phoneField;
	TextField countryField;
	Command submitCommand;
	Command cancelCommand;
	Thread submitThread;
	HttpConnection connection;
	Alert alert;
	

	GlobalScoreForm(Easter_Bunny_N240_320 game) {
		super("Global Scorecard");
		this.game = game;
		alert = new Alert("Global Scorecard");
		alert.setString("Please enter mandatory fields marked with \'*\'.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		
		// The nick is limited to 10 characters and the country to 30; only these two must be
		// non-empty.
		nickField = new TextField("* Enter your nick:", "", 10, TextField.ANY);
		phoneField = new TextField("Enter your Phone number :", "", 50, TextField.PHONENUMBER);
		countryField = new TextField("* Enter your Country:", "",30, TextField.ANY);
		submitCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		this.append(nickField);
		this.append(phoneField);
		this.append(countryField);
		this.addCommand(submitCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == submitCommand) {
			if (nickField.getString().equals("") || countryField.getString().equals("")) {
				game.display.setCurrent(alert, this);
			} else {
				// The request runs on its own thread so the command callback returns at once.
				// Removing OK stops a second request, which leaves only Cancel if this one fails.
				submitThread = new Thread(this);
				submitThread.start();
				this.removeCommand(submitCommand);
			}
		} else if (c == cancelCommand) {
			submitCommand = null;
			cancelCommand = null;
			nickField = null;
			
			phoneField = null;
			countryField = null;
			game.menu.state = "menu";
			game.menu.selectedItem = 0;
			game.display.setCurrent(game.menu);
		}
	}

	public final void run() {
		try { 
			System.out.println(this.size());
			// Deletes items from the end until the form is empty.
			while (this.size() > 0)
				this.delete(this.size() - 1);

			String scoreUrl;
			this.append("\nsubmitting your score...");
			this.append("\nNick "+nickField.getString()
						+ "\nScore "+game.gameCanvas.score
						+ "\nPhone Number "+phoneField.getString()
						+ "\nCountry "+countryField.getString()+"\n");
			// Spaces in the nick become underscores before encoding, and the phone number is sent
			// as the email parameter.
			scoreUrl = "http://www.scores.example/backend/scoresubmission.asp?game=Easter_Bunny"
					+ "&name="+encode(nickField.getString().replace(' ', '_'))
					+ "&score="+game.gameCanvas.score
					+ "&series=N240_320"
					+ "&email="+encode(phoneField.getString())
					+ "&country="+encode(countryField.getString());

			connection = (HttpConnection) Connector.open(scoreUrl);
			System.out.println("Connection accepted " + connection);

			// Asking for the response code makes the request go out, and throws when no server
			// answers; an answer other than OK counts as a failure too. The body is never read.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode());

			while (this.size() > 0)
				this.delete(this.size() - 1);
			this.removeCommand(submitCommand);
			submitCommand = null;
			cancelCommand = null;
			nickField = null;
			
			phoneField = null;
			countryField = null;
			game.menu.state = "menu";
			game.display.setCurrent(game.menu);
		} catch (Exception ex) {
			System.out.println("Exception caught " + ex);
			ex.printStackTrace();
			while (this.size() >= 1)
				this.delete(this.size() - 1);
			this.append("Connection Failed\n");
		} finally {
			if (connection != null)
				try {
					connection.close();
				} catch (Exception ex) {
				}
		}
	}	//- end run method - background thread

	// Percent-encodes a value so it can be placed safely in the query string
	private static String encode(String value) throws UnsupportedEncodingException {
		byte[] bytes = value.getBytes("UTF-8");
		StringBuffer sb = new StringBuffer();
		for (int n = 0; n < bytes.length; n++) {
			// Masking with 0xFF turns the signed byte into 0 to 255, so bytes above 127 index the
			// hex digits correctly instead of going negative.
			int ch = bytes[n] & 0xFF;
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
					|| ch == '_' || ch == '-' || ch == '.') {
				sb.append((char) ch);
			} else {
				sb.append('%');
				// Writes the high nibble, then the low one. A space, byte 0x20, becomes %20, and
				// the UTF-8 bytes C3 A9 of é become %C3%A9.
				sb.append("0123456789ABCDEF".charAt(ch >> 4));
				sb.append("0123456789ABCDEF".charAt(ch & 0xF));
			}
		}
		return sb.toString();
	}

}
