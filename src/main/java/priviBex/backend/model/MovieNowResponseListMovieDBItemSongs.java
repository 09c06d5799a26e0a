/*
 * Declares no fields, so Gson keeps nothing from the songs object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemSongs {

}
