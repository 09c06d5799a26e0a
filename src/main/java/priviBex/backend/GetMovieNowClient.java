package priviBex.backend;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

import priviBex.backend.model.MovieNowRequest;
import priviBex.backend.model.MovieNowResponse;

/**
 * Access to the Amazon AWS API Gateway.
 */
@Service(endpoint = "https://movienow-api.example/priviBex")
public interface GetMovieNowClient {

    /**
     * @return MovieNowResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/movienow"
    )
    MovieNowResponse movienowPost(final MovieNowRequest body);
    /**
     * @return MovieNowResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/movieold"
    )
    MovieNowResponse movieoldPost(final MovieNowRequest body);
    /**
     * @return MovieNowResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/movierecent"
    )
    MovieNowResponse movierecentPost(final MovieNowRequest body);

    /**
     * Executes the API operation for the URL provided. This allows for one client to be used
     * for multiple paths. The URL provided must match the endpoint and have the appropriate path
     * included.
     *
     * @return ApiResponse operation response.
     */
    ApiResponse execute(final ApiRequest request);
}
