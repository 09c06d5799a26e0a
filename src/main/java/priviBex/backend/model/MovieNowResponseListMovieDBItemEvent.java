/*
 * Declares no fields, so Gson keeps nothing from the event object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemEvent  {

}
