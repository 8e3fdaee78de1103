/*
 * Declares no members; the verification-code response reuses APIData as is.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.customer.api.APIData;

public class RMVerificationCode extends APIData{
/*
{
"ResultCode": 200,
"Message": "OK"
}*/
}
