/*
 * Declares no fields, so Gson keeps nothing from the multipleImages object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemMultipleImages {

}
