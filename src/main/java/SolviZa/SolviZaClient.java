package SolviZa;

import SolviZa.model.Empty;
import SolviZa.model.GetMappedUsers;
import SolviZa.model.MappedUsersOutput;
import SolviZa.model.UserMappingUPD;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

/**
 * Both operations are POSTs under this base endpoint; updateuidPost returns Empty, which has no
 * fields, so callers get no data back from that call.
 */
@Service(endpoint = "https://service-b.example/Chatstage")
public interface SolviZaClient {

    /**
     * @param body GetMappedUsers
     * @return MappedUsersOutput
     */
    @Operation(path = "/getnumbermapping", method = "POST")
    MappedUsersOutput getnumbermappingPost(GetMappedUsers body);

    /**
     * @param body UserMappingUPD
     * @return Empty
     */
    @Operation(path = "/updateuid", method = "POST")
    Empty updateuidPost(UserMappingUPD body);

    /**
     * @param request a custom request
     * @return an object containing the response from the service
     */
    ApiResponse execute(ApiRequest request);
}
