package VeldeLin;

import VeldeLin.model.AuthRequest;
import VeldeLin.model.AuthResponse;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

/**
 * rootPost sends its body to this base endpoint itself, since its path is "/"; execute takes
 * hand-built requests against the same base.
 */
@Service(endpoint = "https://service-a.example/preprod")
public interface VeldeLinClient {

    /**
     * @param body AuthRequest
     * @return AuthResponse
     */
    @Operation(path = "/", method = "POST")
    AuthResponse rootPost(AuthRequest body);

    /**
     * @param request a custom request
     * @return an object containing the response from the service
     */
    ApiResponse execute(ApiRequest request);
}
