package DalreBex;

import DalreBex.model.ReactsPost;
import DalreBex.model.Reactsresponse;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

/**
 * feedsPost posts a ReactsPost to /feeds under this base endpoint; execute can reach other paths
 * with a hand-built ApiRequest.
 */
@Service(endpoint = "https://service-c.example/preprod")
public interface DalreBexClient {

    /**
     * @param body ReactsPost
     * @return Reactsresponse
     */
    @Operation(path = "/feeds", method = "POST")
    Reactsresponse feedsPost(ReactsPost body);

    /**
     * @param request a custom request
     * @return an object containing the response from the service
     */
    ApiResponse execute(ApiRequest request);
}
