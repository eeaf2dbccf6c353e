package com.obritra.android.util

/**
 * As a Kotlin object, its property initializers run once, top to bottom, on first access and
 * before any member is reachable from outside. So getCertificates, although written above
 * validServerCertificate and certificate, sees both already set.
 */
object CertificateStore {
    /**
     * The string is fixed for the life of the process; renaming the NavigationTarget constant
     * changes the string that the matching getter returns.
     */
    private val _userUri = "app://brand.example/me/" + NavigationTarget.USER.name
    private val _vcsUri = "app://brand.example/me/" + NavigationTarget.VCS.name
    private val _errorUri = "app://brand.example/me/" + NavigationTarget.ERROR.name
    private val _otpUri = "app://brand.example/me/" + NavigationTarget.OTP.name

    // PEM-encoded server certificates used for pinning
    fun getCertificates():Array<String>{
        // The expression is a String but the value is typed as CharSequence, and it is rebuilt on
        // every call. trimIndent drops the blank first and last lines and the shared leading
        // indentation, so "-----BEGIN CERTIFICATE-----" starts at column 0. The appended "\n" then
        // ends the block after the END marker line.
        val renewedServerCertificate:CharSequence="""
            -----BEGIN CERTIFICATE-----
            MIIGTTCCBTWgAwIBAgIMVFspauu5YpX2Gn5tMA0GCSqGSIb3DQEBCwUAMFAxCzAJ
            BgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMSYwJAYDVQQDEx1H
            bG9iYWxTaWduIFJTQSBPViBTU0wgQ0EgMjAxODAeFw0yMDEyMDcwODUyNTZaFw0y
            MjAxMDIwNjU2MDJaMIGeMQswCQYDVQQGEwJWTjEPMA0GA1UECBMGSGEgTm9pMQ8w
            DQYDVQQHEwZIYSBOb2kxFjAUBgNVBAsTDUlUIERlcGFydG1lbnQxPjA8BgNVBAoT
            NVZJTlNNQVJUIFJFU0VBUkNIIEFORCBNQU5VRkFDVFVSRSBKT0lOVCBTVE9DSyBD
            T01QQU5ZMRUwEwYDVQQDDAwqLnZzbWFydC5uZXQwggEiMA0GCSqGSIb3DQEBAQUA
            A4IBDwAwggEKAoIBAQDBCuc3gFX0KUpim4cB9OPYcFR9D6WTag8sobLIyv+aetJ1
            NxH9uiRt5vuyZLq55XFJZwp1uKmkq4qcjMgV9accePX8j4yNZecRtBR/PnxXNb1y
            vnqds8M0lpgB5J6pg/CEeTIUUMZmPkNVmSXRpygSRxXk1c2RPH6swBIdIwufFnId
            h+aSn6hObKK6TgH0PG0BOOT9ba2HjZfTzp8577tGBEbe1hVGgHjxCPSWJTjPi6vz
            bu/IZ4tNVaA8+5F7ftC+xH2dC7NVOXoIrfjSOBDB0yAlZOh/W8Yl5oj2uqtng5XZ
            czCG7V2LU6bqOHQDUHitQyqfe2CUWU3184MixgCbAgMBAAGjggLWMIIC0jAOBgNV
            HQ8BAf8EBAMCBaAwgY4GCCsGAQUFBwEBBIGBMH8wRAYIKwYBBQUHMAKGOGh0dHA6
            Ly9zZWN1cmUuZ2xvYmFsc2lnbi5jb20vY2FjZXJ0L2dzcnNhb3Zzc2xjYTIwMTgu
            Y3J0MDcGCCsGAQUFBzABhitodHRwOi8vb2NzcC5nbG9iYWxzaWduLmNvbS9nc3Jz
            YW92c3NsY2EyMDE4MFYGA1UdIARPME0wQQYJKwYBBAGgMgEUMDQwMgYIKwYBBQUH
            AgEWJmh0dHBzOi8vd3d3Lmdsb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMAgGBmeB
            DAECAjAJBgNVHRMEAjAAMD8GA1UdHwQ4MDYwNKAyoDCGLmh0dHA6Ly9jcmwuZ2xv
            YmFsc2lnbi5jb20vZ3Nyc2FvdnNzbGNhMjAxOC5jcmwwIwYDVR0RBBwwGoIMKi52
            c21hcnQubmV0ggp2c21hcnQubmV0MB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEF
            BQcDAjAfBgNVHSMEGDAWgBT473/yzXhnqN5vjySNiPGHAwKz6zAdBgNVHQ4EFgQU
            3A0zO8whGTpUvyxcX9jXkDumSkswggEFBgorBgEEAdZ5AgQCBIH2BIHzAPEAdgBv
            U3asMfAxGdiZAKRRFf93FRwR2QLBACkGjbIImjfZEwAAAXY8Z2rIAAAEAwBHMEUC
            IBWNPNlKFxoKKZ7m+D6rSlhCVgT1YVm02Id0mS0Wr6EVAiEAv+H7hMnnhzCnNDRa
            I6e2zN+oAy8s9Iutq0/YQApANSMAdwApeb7wnjk5IfBWc59jpXflvld9nGAK+PlN
            XSZcJV3HhAAAAXY8Z22bAAAEAwBIMEYCIQDvxTtgwgXgbI04+r0SwiBsNyjlrPJo
            SWFkRPrVzhzKTwIhAIrAhy1ampvWo1SAPBY6R922aculJxJO4mrHSjCgKc6/MA0G
            CSqGSIb3DQEBCwUAA4IBAQAnN4V6kSsAQcISWMZ2osM/5BzrMv2DuyhgdoXF5WK/
            gohIXS08PPEBeqGMqon11rEygaHIhrmhTV738R+zKi3q22fivw7pBu8NC2na4e31
            k4O2Z1MWqWQHBALCIID8NjT+aFia+BR24eUly+sQ9OXrr2CDYd5OpddO/6OHu2gj
            2g3qSRW/4A3k92GIAUIwxprrJAbw9mSm1gQL1Xm5vI8idLjFsimB+95F/qBRS/AZ
            BWaGDlAYE6lzHuKW3Tj2J+bvb5j42FkhcaZmoYKaua5gwr1hankzT722j5K2e0NK
            lJNbpZEhs/GqK9RLJbE0WE8X98NMEqw1Yw5/AANVw5zd
            -----END CERTIFICATE-----
        """.trimIndent() + "\n"
        // toString() turns the CharSequence back into a String, so arrayOf infers Array<String> to
        // match the return type. A new array is allocated on each call, so a caller that reorders
        // or overwrites entries does not affect later calls, though the String elements themselves
        // are shared. Positions are fixed: index 0 is validServerCertificate, 1 is the renewed
        // text and 2 is certificate.
        return arrayOf(
                validServerCertificate, renewedServerCertificate.toString(), certificate
        )
    }

    /**
     * The getters only expose the precomputed private strings; no concatenation happens on read,
     * and each call returns the same String instance.
     */
    val errorUri: String
        get() = _errorUri

    val otpUri: String
        get() = _otpUri

    val userUri: String
        get() = _userUri

    val vcsUri: String
        get() = _vcsUri

    /**
     * This literal is indented deeper than the other two, but trimIndent measures the smallest
     * indentation among non-blank lines and strips exactly that, so the extra depth does not
     * change the result. The trailing "\n" is appended the same way as for the renewed text.
     */
    private val validServerCertificate= """
                -----BEGIN CERTIFICATE-----
                MIIHSDCCBjCgAwIBAgIMP49RDU2ow2SuwZ0rMA0GCSqGSIb3DQEBCwUAMGYxCzAJ
                BgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMTwwOgYDVQQDEzNH
                bG9iYWxTaWduIE9yZ2FuaXphdGlvbiBWYWxpZGF0aW9uIENBIC0gU0hBMjU2IC0g
                RzIwHhcNMTgxMjEwMDUwODExWhcNMjAxMjEwMDUwODExWjCBpDELMAkGA1UEBhMC
                Vk4xEjAQBgNVBAgMCUhhaSBQaG9uZzESMBAGA1UEBwwJSGFpIFBob25nMRYwFAYD
                VQQLDA1JVCBEZXBhcnRtZW50MT4wPAYDVQQKDDVWSU5TTUFSVCBSRVNFQVJDSCBB
                TkQgTUFOVUZBQ1RVUkUgSk9JTlQgU1RPQ0sgQ09NUEFOWTEVMBMGA1UEAwwMKi52
                c21hcnQubmV0MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxmM86kvE
                MgALBlWbfsVUuvBNkN/wQmB5HUFCrcqhpBii7IzTTO+2/sN09uiiVGxKoqMMv3Ma
                SKxy3aM+FjUWPPcaKGeNusT23oBGB/kW4NU99BdAXskS4iv0075xQjtWsao+U4if
                mjWGlLIfOuaCMQ5fFFndzX3aihMbe95Twqn3t++j51pc7IYGJV8q84rKpmEPhnkW
                xbe+WQZrshFdTF6v+HbU2wxtRMKXBCW8jt4ybtEo5MZXn1BI6vBjAm8+9j3n3Cm0
                lHLyE58Gjj3EqDx8pJIbIWYSEwN755KIe1he4vOoJO/DbL9pQ2+h7Kzc0eOJDA6B
                6EolM8PbTUZxjQIDAQABo4IDtTCCA7EwDgYDVR0PAQH/BAQDAgWgMIGgBggrBgEF
                BQcBAQSBkzCBkDBNBggrBgEFBQcwAoZBaHR0cDovL3NlY3VyZS5nbG9iYWxzaWdu
                LmNvbS9jYWNlcnQvZ3Nvcmdhbml6YXRpb252YWxzaGEyZzJyMS5jcnQwPwYIKwYB
                BQUHMAGGM2h0dHA6Ly9vY3NwMi5nbG9iYWxzaWduLmNvbS9nc29yZ2FuaXphdGlv
                bnZhbHNoYTJnMjBWBgNVHSAETzBNMEEGCSsGAQQBoDIBFDA0MDIGCCsGAQUFBwIB
                FiZodHRwczovL3d3dy5nbG9iYWxzaWduLmNvbS9yZXBvc2l0b3J5LzAIBgZngQwB
                AgIwCQYDVR0TBAIwADBJBgNVHR8EQjBAMD6gPKA6hjhodHRwOi8vY3JsLmdsb2Jh
                bHNpZ24uY29tL2dzL2dzb3JnYW5pemF0aW9udmFsc2hhMmcyLmNybDBtBgNVHREE
                ZjBkggwqLnZzbWFydC5uZXSCDm93YS52c21hcnQubmV0gg9tYWlsLnZzbWFydC5u
                ZXSCF2F1dG9kaXNjb3Zlci52c21hcnQubmV0gg53d3cudnNtYXJ0Lm5ldIIKdnNt
                YXJ0Lm5ldDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwHQYDVR0OBBYE
                FNt6FJb7sxjEP+AscKYI9UKxq9D+MB8GA1UdIwQYMBaAFJbeYfG9HBYpUxzAzH07
                gwBA5hp8MIIBfgYKKwYBBAHWeQIEAgSCAW4EggFqAWgAdgBVgdTCFpA2AUrqC5tX
                PFPwwOQ4eHAlCBcvo6odBxPTDAAAAWeWhAQDAAAEAwBHMEUCIQCGWnMdfu0P1vXm
                P3cq4tX2yd8LicW1djE6GPraPxq0fQIgH3vaEs0yXCCRzOFJemlcG3IrCcyZAb7p
                09WpmewNzNgAdgCHdb/nWXz4jEOZX73zbv9WjUdWNv9KtWDBtOr/XqCDDwAAAWeW
                hAQSAAAEAwBHMEUCIH6q1olSzi9S1yGd4nt0M58scNhplIqAdaWZ78P4Z7BjAiEA
                gEaOHd1CV1KiRg02JOVF0W7r1jWnQqtH2ZlBixeyPrYAdgDuS723dc5guuFCaR+r
                4Z5mow9+X7By2IMAxHuJeqj9ywAAAWeWhAECAAAEAwBHMEUCICSDJe1zItj+oN/i
                RgZywEqd2ZlG06k0o7rajAm41f+QAiEA7OZ2fkqVmbMVTe7QScnL4W+RzQPhtq7F
                U+eU9PUm3N8wDQYJKoZIhvcNAQELBQADggEBAFpJjALZhhLdRon/1ssM/7CvHWIB
                IbcJQ7crzLUHLNPWe/5zrFr5nCE4C+W/bnMYdgh8HdWaVitQHJhqgR4EbwQ6xXru
                HfAvBl6bRaNKucz25uDa7mHrSENDpN3FvZYZdAS37SnuE9W5g/a1NqnHJo9H9kJU
                2fxiWImEN4cp5adFjNWJwHF7l5ebLVZJPckd3TzmkzbC1Vbk5d6gIrI/QT3KqYUb
                Tc6T9j6RjlfIGqQB5bff32Ysvj2wVskN+vEtJd9K90gOOkJd8yWm/ojT2D+/cce9
                H4F9X2xPDxCb9iA3S9aFm8jEAaeX6MYO2AEUpo1vIG1tpHSvthsgHBaL60w=
                -----END CERTIFICATE-----
                """.trimIndent() + "\n"

    /**
     * This text is the last array entry from getCertificates; trimIndent is applied with no "\n"
     * appended, so it ends right after the END marker's dashes.
     */
    private var certificate: String = """
         -----BEGIN CERTIFICATE-----
         MIIGTDCCBTSgAwIBAgIMIHNr/+vV6UNxXLNQMA0GCSqGSIb3DQEBCwUAMFAxCzAJ
         BgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMSYwJAYDVQQDEx1H
         bG9iYWxTaWduIFJTQSBPViBTU0wgQ0EgMjAxODAeFw0yMDEyMDMwNzA3MjFaFw0y
         MjAxMDIwNjU2MDJaMIGeMQswCQYDVQQGEwJWTjEPMA0GA1UECBMGSGEgTm9pMQ8w
         DQYDVQQHEwZIYSBOb2kxFjAUBgNVBAsTDUlUIERlcGFydG1lbnQxPjA8BgNVBAoT
         NVZJTlNNQVJUIFJFU0VBUkNIIEFORCBNQU5VRkFDVFVSRSBKT0lOVCBTVE9DSyBD
         T01QQU5ZMRUwEwYDVQQDDAwqLnZzbWFydC5uZXQwggEiMA0GCSqGSIb3DQEBAQUA
         A4IBDwAwggEKAoIBAQDGYzzqS8QyAAsGVZt+xVS68E2Q3/BCYHkdQUKtyqGkGKLs
         jNNM77b+w3T26KJUbEqiowy/cxpIrHLdoz4WNRY89xooZ426xPbegEYH+Rbg1T30
         F0BeyRLiK/TTvnFCO1axqj5TiJ+aNYaUsh865oIxDl8UWd3NfdqKExt73lPCqfe3
         76PnWlzshgYlXyrzisqmYQ+GeRbFt75ZBmuyEV1MXq/4dtTbDG1EwpcEJbyO3jJu
         0SjkxlefUEjq8GMCbz72PefcKbSUcvITnwaOPcSoPHykkhshZhITA3vnkoh7WF7i
         86gk78Nsv2lDb6HsrNzR44kMDoHoSiUzw9tNRnGNAgMBAAGjggLVMIIC0TAOBgNV
         HQ8BAf8EBAMCBaAwgY4GCCsGAQUFBwEBBIGBMH8wRAYIKwYBBQUHMAKGOGh0dHA6
         Ly9zZWN1cmUuZ2xvYmFsc2lnbi5jb20vY2FjZXJ0L2dzcnNhb3Zzc2xjYTIwMTgu
         Y3J0MDcGCCsGAQUFBzABhitodHRwOi8vb2NzcC5nbG9iYWxzaWduLmNvbS9nc3Jz
         YW92c3NsY2EyMDE4MFYGA1UdIARPME0wQQYJKwYBBAGgMgEUMDQwMgYIKwYBBQUH
         AgEWJmh0dHBzOi8vd3d3Lmdsb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMAgGBmeB
         DAECAjAJBgNVHRMEAjAAMD8GA1UdHwQ4MDYwNKAyoDCGLmh0dHA6Ly9jcmwuZ2xv
         YmFsc2lnbi5jb20vZ3Nyc2FvdnNzbGNhMjAxOC5jcmwwIwYDVR0RBBwwGoIMKi52
         c21hcnQubmV0ggp2c21hcnQubmV0MB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEF
         BQcDAjAfBgNVHSMEGDAWgBT473/yzXhnqN5vjySNiPGHAwKz6zAdBgNVHQ4EFgQU
         23oUlvuzGMQ/4Cxwpgj1QrGr0P4wggEEBgorBgEEAdZ5AgQCBIH1BIHyAPAAdgBv
         U3asMfAxGdiZAKRRFf93FRwR2QLBACkGjbIImjfZEwAAAXYnbVnHAAAEAwBHMEUC
         IBJCYf5kl/L7Fl5Xjj7OltfHsSH/zpLbSvW4OHFE4NKQAiEAxJLH8qcxL4epVYMw
         QaKPb5I0F6PHedvJvr8qnCPcimwAdgApeb7wnjk5IfBWc59jpXflvld9nGAK+PlN
         XSZcJV3HhAAAAXYnbVyJAAAEAwBHMEUCIQDQj1mQbaQlpqVU2iV1tmDDsFifBjD4
         OjWtiksYwr5bKQIgXPdZ325cudebVUk97VRBA0azZbzMEIt2Z/QLv1cDoNEwDQYJ
         KoZIhvcNAQELBQADggEBAFzJq072tp1oXXC0LTzFGCXmZNTFXc4LFEuUTMyRakF+
         f8VvCCDl/VtBdG+fRScMXMUGiSJzLeEwXq9NkB+Wa7wDb8d2rNebCmH4HSvFvwbY
         iOy3GbGCYsSohXTydNAe1I991o2U+3LNRWlG60dwxFuv6s/KjQ3d90fmb/LY2DKy
         sav6obCErus6PGIsZtFm+Q8vpFtJ/Pnk3o5jU94+VLxL9qlZI4UCMe6MbxymHuL7
         I6cklVvedWNM4AACTXs8WwOMisE7lZSih/qdEsmolHWNElwGtUoSySr4/NSOr4YS
         mPIfXtIYtM3ntEAk3n9XkgHwIHrCpjaUyPwiquu/zis=
         -----END CERTIFICATE-----
         """.trimIndent()

}
