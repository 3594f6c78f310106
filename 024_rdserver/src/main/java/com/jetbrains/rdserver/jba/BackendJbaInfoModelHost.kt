/*
 * Serves one client session's account data and licensing requests by forwarding them over the
 * session's protocol model. The two properties are reactive views derived from the model's auth
 * data. Each suspend method builds a parameter object, starts the matching remote call, suspends
 * until it answers, and converts the reply with fromModel.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
    /**
     * A getter, not a stored field, so each use reads the model from the session's current
     * protocol.
     */
    private val jbaInfoModel: JbaInfoModel get() = session.protocol.jbaInfoModel

    /**
     * Stays in step with jbaAuthData; null auth data or a null user gives null.
     */
    val userData: IPropertyView<JBAccountInfoService.JBAData?> =
        jbaInfoModel.jbaAuthData.map { it?.jbaUser?.fromModel()  }
    /**
     * Shares its source with userData, so both views change together.
     */
    val idToken: IPropertyView<String?> =
        jbaInfoModel.jbaAuthData.map { it?.idToken }

    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration =
        jbaInfoModel.getServiceConfiguration.startSuspending(Unit).fromModel()

    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult =
        jbaInfoModel.performLogin.startSuspending(LoginParams(loginMode.toModel(), authProviderId)).fromModel()

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult =
        jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode)).fromModel()

    /**
     * IssueTrialLicenseParams takes the consent options before the product code, unlike the
     * parameter order here.
     */
    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult =
        jbaInfoModel.issueTrialLicense.startSuspending(IssueTrialLicenseParams(consentOptions, productCode)).fromModel()

    /**
     * Reuses GetLicensesParams, so only the product code reaches the dry-run call.
     */
    suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult =
        jbaInfoModel.issueTrialLicenseDryRun.startSuspending(GetLicensesParams(productCode)).fromModel()

    /**
     * The accepted version crosses the protocol as its toString text.
     */
    suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult =
        jbaInfoModel.recordAgreementAcceptance.startSuspending(RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())).fromModel()

    companion object {
        // Resolves the instance as a service registered per session.
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service()
    }
}
