/*
 * Form that asks for a name of up to 8 characters after a top score. OK with an empty name shows
 * an error alert over the form. Otherwise the name and the game canvas score go into slot 5 of the
 * shared HighScores arrays, which are then saved. OK and Cancel both return to the menu in its
 * wannacompete state with the first item selected.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm extends Form implements CommandListener {
	Easter_Bunny_N240_320 game;
	TextField nameField;
	Command submitCommand;
	Command cancelCommand;
	Alert alert;
	
	
	TopScoreForm(Easter_Bunny_N240_320 game) {
		super("Top Score");
		this.game = game;
		alert = new Alert("Top Score");
		alert.setString("Please enter your name.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		
		nameField = new TextField("Enter your name", "", 8, TextField.ANY);
		submitCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		this.append(nameField);
		this.addCommand(submitCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == submitCommand) {
			if (nameField.getString().equals("")) {
				game.display.setCurrent(alert, this);
			} else {
				// Index 5 is overwritten, not inserted into, so both arrays need at least six
				// entries.
				HighScores.scores[5] = game.gameCanvas.score;
				HighScores.names[5] = nameField.getString();
				HighScores.saveScores(HighScores.names, HighScores.scores);
				nameField = null;
				submitCommand = null;
				game.display.setCurrent(game.menu);
				game.menu.state = "wannacompete";
				game.menu.selectedItem = 0;
			}
		} else if (c == cancelCommand) {
			submitCommand = null;
			cancelCommand = null;
			nameField = null;

			game.menu.state = "wannacompete";
			game.menu.selectedItem = 0;
			game.display.setCurrent(game.menu);
		}
	}

}
