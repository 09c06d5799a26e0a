package priviBex.backend;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

import priviBex.backend.model.PackRequest;
import priviBex.backend.model.PersonalStickerRequest;
import priviBex.backend.model.PersonalStickerResponse;
import priviBex.backend.model.StickerpackageResponse;

/**
 * Access to the Amazon AWS API Gateway.
 */
@Service(endpoint = "https://stickerpack-api.example/stickerpackstage")
public interface GetStickerPackClient {

    /**
     * @return PersonalStickerResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/getcustompack"
    )
    PersonalStickerResponse getcustompackPost(final PersonalStickerRequest body);
    /**
     * @return StickerpackageResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/getpack"
    )
    StickerpackageResponse getpackPost(final PackRequest body);

    /**
     * Executes the API operation for the URL provided. This allows for one client to be used
     * for multiple paths. The URL provided must match the endpoint and have the appropriate path
     * included.
     *
     * @return ApiResponse operation response.
     */
    ApiResponse execute(final ApiRequest request);
}
