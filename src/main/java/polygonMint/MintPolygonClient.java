package polygonMint;

import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

import polygonMint.model.DelayedTransferRequest;
import polygonMint.model.DelayedTransferResponse;
import polygonMint.model.NftpayRequest;
import polygonMint.model.NftpayResponse;
import polygonMint.model.NftstickerRequest;
import polygonMint.model.NftstickerResponse;

/**
 * Premium collectibles: confirming a paid order (and minting it to the wallet address), a transfer
 * deferred until a wallet address is known, and the sticker files of a bought pack.
 */
@Service(endpoint = "https://mint-api.example/prod")
public interface MintPolygonClient {

    /**
     * @param body NftpayRequest
     * @return NftpayResponse, whose body holds "Success" when the order was confirmed
     */
    @Operation(path = "/nftpayrequest", method = "POST")
    NftpayResponse nftpayrequestPost(NftpayRequest body);

    /**
     * @param body DelayedTransferRequest
     * @return DelayedTransferResponse
     */
    @Operation(path = "/delayedtransfer", method = "POST")
    DelayedTransferResponse delayedtransferPost(DelayedTransferRequest body);

    /**
     * @param body NftstickerRequest
     * @return NftstickerResponse
     */
    @Operation(path = "/nftstickers", method = "POST")
    NftstickerResponse nftstickersPost(NftstickerRequest body);
}
