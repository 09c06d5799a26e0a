/*
 * Declares no fields, so Gson keeps nothing from the twitterhash object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemTwitterhash  {

}
