/*
 * Response that Gson fills from crosswordsPost or crosswordsdeltaPost, holding the "listCrossWord"
 * array as typed items.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * response of cross wordlist
 */
public class CrossWordResponse {
	@SerializedName("listCrossWord")
	private List<CrossWordResponseListCrossWordItem> listCrossWord = null;

	/**
	 * Get listCrossWord
	 * 
	 * @return listCrossWord
	 **/
	public List<CrossWordResponseListCrossWordItem> getListCrossWord() {
		// Returns the stored list itself, not a copy; it stays null when the JSON has no
		// "listCrossWord" key.
		return listCrossWord;
	}

	public void setListCrossWord(List<CrossWordResponseListCrossWordItem> listCrossWord) {
		this.listCrossWord = listCrossWord;
	}
}
