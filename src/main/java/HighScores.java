import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Local top scores: five shown, slot 5 for a new entry, and the best score, kept in one record of
 * a RecordStore.
 */
final class HighScores {
	static String[] names = new String[6];
	static int[] scores = new int[6];
	static int bestScore;

	/**
	 * Orders both arrays by score, highest first; equal scores keep their order.
	 */
	static final void sort(String[] names, int[] scores) {
		// This is an insertion sort by strictly greater score, so equal scores never swap. Slot 5
		// takes part: a new entry there rises to its place and the lowest one ends in slot 5.
		for (int i = 1; i < scores.length; i++) {
			for (int j = i; j > 0 && scores[j] > scores[j - 1]; j--) {
				int score = scores[j];
				scores[j] = scores[j - 1];
				scores[j - 1] = score;
				String name = names[j];
				names[j] = names[j - 1];
				names[j - 1] = name;
			}
		}
	}

	/**
	 * Sorts the table, then stores it with the best score.
	 */
	static final void saveScores(String[] names, int[] scores) {
		sort(names, scores);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The record is bestScore followed by 6 pairs of name and score. load reads them in
			// the same order, so change both together.
			out.writeInt(bestScore);
			for (int i = 0; i < scores.length; i++) {
				// writeUTF throws on a null name. The whole save is then dropped by the catch
				// below.
				out.writeUTF(names[i]);
				out.writeInt(scores[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("HighScores", true);
			// The store keeps a single record. The first record added to a new store gets id 1,
			// which is the one rewritten here and read by load.
			if (store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("scores not saved " + e);
		}
	}

	static final void save() {
		saveScores(names, scores);
	}

	/**
	 * Reads the table and best score back; where nothing is stored yet, every slot holds a
	 * placeholder name and 0.
	 */
	static final void load() {
		// Defaults are set before reading. A read that fails partway leaves the stored values in
		// earlier slots and defaults in later ones.
		for (int i = 0; i < scores.length; i++) {
			names[i] = "---";
			scores[i] = 0;
		}
		bestScore = 0;
		try {
			RecordStore store = RecordStore.openRecordStore("HighScores", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				bestScore = in.readInt();
				for (int i = 0; i < scores.length; i++) {
					names[i] = in.readUTF();
					scores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("scores not loaded " + e);
		}
	}
}
