package priviBex.backend;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

import priviBex.backend.model.CrossWordRequest;
import priviBex.backend.model.CrossWordResponse;
import priviBex.backend.model.CustomStickerRequest;
import priviBex.backend.model.CustomStickerResponse;
import priviBex.backend.model.Feedrequest;
import priviBex.backend.model.Feedresponse;
import priviBex.backend.model.PackdetailsResponse;
import priviBex.backend.model.PacklistResponse;
import priviBex.backend.model.PostDetailsRequest;
import priviBex.backend.model.PostDetailsResponse;
import priviBex.backend.model.StickerPackRequest;
import priviBex.backend.model.StickerPackResponse;

/**
 * Access to the Amazon AWS API Gateway.
 */
@Service(endpoint = "https://multifeed-api.example/multifeedStage")
public interface GetMultiFeedClient {

    /**
     * @return CrossWordResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/crosswords"
    )
    CrossWordResponse crosswordsPost(final CrossWordRequest body);
    /**
     * @return CrossWordResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/crosswordsdelta"
    )
    CrossWordResponse crosswordsdeltaPost(final CrossWordRequest body);
    /**
     * @return Feedresponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/feeds"
    )
    Feedresponse feedsPost(final Feedrequest body);
    /**
     * @return Feedresponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/feedsdelta"
    )
    Feedresponse feedsdeltaPost(final Feedrequest body);
    /**
     * @return CustomStickerResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/getcustomsticker"
    )
    CustomStickerResponse getcustomstickerPost(final CustomStickerRequest body);
    /**
     * @return PacklistResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/getstickerpack"
    )
    PacklistResponse getstickerpackPost(final StickerPackRequest body);
    /**
     * @return PostDetailsResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/postdetails"
    )
    PostDetailsResponse postdetailsPost(final PostDetailsRequest body);
    /**
     * @return PackdetailsResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/stickerdetails"
    )
    PackdetailsResponse stickerdetailsPost(final StickerPackRequest body);
    /**
     * @return StickerPackResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/stickers"
    )
    StickerPackResponse stickersPost(final StickerPackRequest body);
    /**
     * @return StickerPackResponse operation response.
     */
    @Operation(
        method = "POST",
        path = "/stickersdelta"
    )
    StickerPackResponse stickersdeltaPost(final StickerPackRequest body);

    /**
     * Executes the API operation for the URL provided. This allows for one client to be used
     * for multiple paths. The URL provided must match the endpoint and have the appropriate path
     * included.
     *
     * @return ApiResponse operation response.
     */
    ApiResponse execute(final ApiRequest request);
}
