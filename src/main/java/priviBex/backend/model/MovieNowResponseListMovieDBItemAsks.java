/*
 * Declares no fields, so Gson keeps nothing from the asks object.
 */
package priviBex.backend.model;

 public class MovieNowResponseListMovieDBItemAsks  {
  
  

}
