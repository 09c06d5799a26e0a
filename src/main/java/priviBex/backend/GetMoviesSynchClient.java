package priviBex.backend;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

import priviBex.backend.model.MovieSynchRequest;
import priviBex.backend.model.MovieSynchResponse;

/**
 * Access to the Amazon AWS API Gateway.
 */
@Service(endpoint = "https://moviesynch-api.example/priviBexDelta")
public interface GetMoviesSynchClient {

    /**
     * @return MovieSynchResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/moviesnew"
    )
    MovieSynchResponse moviesnewPost(final MovieSynchRequest body);
    /**
     * @return MovieSynchResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/moviesold"
    )
    MovieSynchResponse moviesoldPost(final MovieSynchRequest body);
    /**
     * @return MovieSynchResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/moviesrecent"
    )
    MovieSynchResponse moviesrecentPost(final MovieSynchRequest body);

    /**
     * Executes the API operation for the URL provided. This allows for one client to be used
     * for multiple paths. The URL provided must match the endpoint and have the appropriate path
     * included.
     *
     * @return ApiResponse operation response.
     */
    ApiResponse execute(final ApiRequest request);
}
