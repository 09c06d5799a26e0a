/*
 * Gson fills three booking link strings from the capitalized JSON keys Ticketnew, Bookmyshow and
 * Justtickets. Each stays null when its key is absent.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class MovieNowResponseListMovieDBItemBooking  {
  
  /**
   * Key matching is case sensitive, so a lowercase ticketnew key in the JSON leaves this field
   * null.
   */
  @SerializedName("Ticketnew")
  private String ticketnew = null;

  @SerializedName("Bookmyshow")
  private String bookmyshow = null;

  @SerializedName("Justtickets")
  private String justtickets = null;


  /**
   * Ticketnew Link
   * @return ticketnew
  **/
 
  public String getTicketnew() {
    return ticketnew;
  }

  public void setTicketnew(String ticketnew) {
    this.ticketnew = ticketnew;
  }


  /**
   * Bookmyshow Link
   * @return bookmyshow
  **/
 
  public String getBookmyshow() {
    return bookmyshow;
  }

  public void setBookmyshow(String bookmyshow) {
    this.bookmyshow = bookmyshow;
  }


  /**
   * JustTickets Link
   * @return justtickets
  **/
 
  public String getJusttickets() {
    return justtickets;
  }

  public void setJusttickets(String justtickets) {
    this.justtickets = justtickets;
  }



}
