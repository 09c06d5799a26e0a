/*
 * Gson maps one movie entry of a JSON response onto this class: four string fields, a BigDecimal
 * priority and ten nested section objects, each tied to its JSON key by @SerializedName. Every
 * field starts null and stays null when its key is missing, so callers must check before use. The
 * getters and setters only read and store the field, with no checks, copies or defaults. Nine of
 * the ten nested classes declare no fields, so Gson creates empty instances for them and keeps
 * none of the members the JSON carried under those keys.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MovieNowResponseListMovieDBItem   {
  
  @SerializedName("movie")
  private String movie = null;

  /**
   * Kept as the raw JSON string, while MoviesDbDeltaLocal holds the change time as a Long, so
   * moving a value between them needs an explicit parse.
   */
  @SerializedName("timeofchange")
  private String timeofchange = null;

  @SerializedName("anchor")
  private String anchor = null;

  @SerializedName("transaction")
  private String transaction = null;

  /**
   * Gson builds the BigDecimal from a JSON number or numeric string and fails the whole parse on
   * anything else. Scale is kept, so 2.50 and 2.5 are not equals() even though compareTo returns
   * 0.
   */
  @SerializedName("priority")
  private BigDecimal priority = null;

  /**
   * For each nested section below, a key holding {} yields an empty instance rather than null, so
   * null means the key was absent or held JSON null.
   */
  @SerializedName("asks")
  private MovieNowResponseListMovieDBItemAsks asks = null;

  @SerializedName("event")
  private MovieNowResponseListMovieDBItemEvent event = null;

  @SerializedName("post")
  private MovieNowResponseListMovieDBItemPost post = null;

  @SerializedName("others")
  private MovieNowResponseListMovieDBItemOthers others = null;

  @SerializedName("twitterhash")
  private MovieNowResponseListMovieDBItemTwitterhash twitterhash = null;

  @SerializedName("reviews")
  private MovieNowResponseListMovieDBItemReviews reviews = null;

  @SerializedName("promos")
  private MovieNowResponseListMovieDBItemPromos promos = null;

  /**
   * Booking is the only nested section here whose class declares fields, so it is the only one
   * that keeps any values from the JSON.
   */
  @SerializedName("booking")
  private MovieNowResponseListMovieDBItemBooking booking = null;

  @SerializedName("songs")
  private MovieNowResponseListMovieDBItemSongs songs = null;

  @SerializedName("multipleImages")
  private MovieNowResponseListMovieDBItemMultipleImages multipleImages = null;


  /**
   * Movie Name
   * @return movie
  **/
 
  public String getMovie() {
    return movie;
  }

  public void setMovie(String movie) {
    this.movie = movie;
  }


  /**
   * TimeofChange
   * @return timeofchange
  **/
 
  public String getTimeofchange() {
    return timeofchange;
  }

  public void setTimeofchange(String timeofchange) {
    this.timeofchange = timeofchange;
  }


  /**
   * Anchor
   * @return anchor
  **/
 
  public String getAnchor() {
    return anchor;
  }

  public void setAnchor(String anchor) {
    this.anchor = anchor;
  }


  /**
   * transaction
   * @return transaction
  **/
 
  public String getTransaction() {
    return transaction;
  }

  public void setTransaction(String transaction) {
    this.transaction = transaction;
  }


  /**
   * priority
   * @return priority
  **/
 
  public BigDecimal getPriority() {
    return priority;
  }

  public void setPriority(BigDecimal priority) {
    this.priority = priority;
  }


  /**
   * asks
   * @return asks
  **/
 
  public MovieNowResponseListMovieDBItemAsks getAsks() {
    return asks;
  }

  public void setAsks(MovieNowResponseListMovieDBItemAsks asks) {
    this.asks = asks;
  }


  /**
   * event
   * @return event
  **/
 
  public MovieNowResponseListMovieDBItemEvent getEvent() {
    return event;
  }

  public void setEvent(MovieNowResponseListMovieDBItemEvent event) {
    this.event = event;
  }


  /**
   * posts
   * @return post
  **/
 
  public MovieNowResponseListMovieDBItemPost getPost() {
    return post;
  }

  public void setPost(MovieNowResponseListMovieDBItemPost post) {
    this.post = post;
  }


  /**
   * Get others
   * @return others
  **/
 
  public MovieNowResponseListMovieDBItemOthers getOthers() {
    return others;
  }

  public void setOthers(MovieNowResponseListMovieDBItemOthers others) {
    this.others = others;
  }


  /**
   * Get twitterhash
   * @return twitterhash
  **/

  public MovieNowResponseListMovieDBItemTwitterhash getTwitterhash() {
    return twitterhash;
  }

  public void setTwitterhash(MovieNowResponseListMovieDBItemTwitterhash twitterhash) {
    this.twitterhash = twitterhash;
  }


  /**
   * reviews
   * @return reviews
  **/
 
  public MovieNowResponseListMovieDBItemReviews getReviews() {
    return reviews;
  }

  public void setReviews(MovieNowResponseListMovieDBItemReviews reviews) {
    this.reviews = reviews;
  }


  /**
   * Get promos
   * @return promos
  **/
 
  public MovieNowResponseListMovieDBItemPromos getPromos() {
    return promos;
  }

  public void setPromos(MovieNowResponseListMovieDBItemPromos promos) {
    this.promos = promos;
  }


  /**
   * Get booking
   * @return booking
  **/
 
  public MovieNowResponseListMovieDBItemBooking getBooking() {
    return booking;
  }

  public void setBooking(MovieNowResponseListMovieDBItemBooking booking) {
    this.booking = booking;
  }


  /**
   * Get songs
   * @return songs
  **/
 
  public MovieNowResponseListMovieDBItemSongs getSongs() {
    return songs;
  }

  public void setSongs(MovieNowResponseListMovieDBItemSongs songs) {
    this.songs = songs;
  }


  /**
   * Get multipleImages
   * @return multipleImages
  **/

  public MovieNowResponseListMovieDBItemMultipleImages getMultipleImages() {
    return multipleImages;
  }

  public void setMultipleImages(MovieNowResponseListMovieDBItemMultipleImages multipleImages) {
    this.multipleImages = multipleImages;
  }

}
