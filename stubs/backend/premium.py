"""Stand-in for the premium part of the app's backend: the paid subscription (recorded only for a
payment that core.payment_accepted accepts), the invitations a user sends (checked and recorded), and
the promotional codes. The stand-in issues no code by a rule of its own: a code exists only when a
test's own call to /test/issue_code makes one. Redeeming an issued, unused and unexpired code extends
the user's premium expiry date."""
import datetime
import re
import secrets

from core import ApiError, DATE, STATE, current_user, extend_premium, now, ok, payment_accepted, require, route

PLANS = {'1 MES': 30, 'ANUAL': 365}   # tipo_servicio sent by the app -> days of premium
CODE_VALID_DAYS = 90                  # days a code can be redeemed after it was issued
EMAIL = re.compile(r'^[^@\s]+@[^@\s]+\.[^@\s]+$')


def record_subscription(user, tipo, tiempo):
    subs = STATE.setdefault('subscriptions', [])
    sub = {'id': len(subs) + 1, 'id_usuario': user['id_usuario'], 'tipo': tipo,
           'fecha': now().strftime(DATE), 'tiempo_suscripcion': tiempo}
    subs.append(sub)
    return sub


@route('/test/issue_code', base='')
def issue_code(params):
    """A test's own call: issues to the user a code of `months` months of premium; gives the code."""
    user = current_user(params)
    months = int(params.get('months', 1))
    codes = STATE.setdefault('codes', [])
    issued = now()
    code = {'id_dex_cod_promocional': len(codes) + 1, 'codigo': secrets.token_hex(4).upper(),
            'id_usuario': user['id_usuario'], 'duracion': months, 'duracion_meses': str(months),
            'fecha_inicial': issued.strftime(DATE),
            'fecha_expiracion': (issued + datetime.timedelta(days=CODE_VALID_DAYS)).strftime(DATE),
            'usado': False}
    codes.append(code)
    return {'codigo': code['codigo']}


def open_codes(user):
    """The user's codes that can still be redeemed."""
    return [c for c in STATE.setdefault('codes', []) if c['id_usuario'] == user['id_usuario'] and not c['usado']
            and datetime.datetime.strptime(c['fecha_expiracion'], DATE) > now()]


@route('subscription/register')
def register_subscription(params):
    user = current_user(params)
    tipo, payid = require(params, 'tipo_servicio', 'payid')
    if tipo not in PLANS:
        raise ApiError('Plan no válido: ' + tipo)
    subs = STATE.setdefault('subscriptions', [])
    if not payment_accepted(payid) or any(s.get('payid') == payid for s in subs):
        raise ApiError('El pago no fue aprobado')
    expiry = extend_premium(user, PLANS[tipo])
    record_subscription(user, 'SUSCRIPCION', tipo)['payid'] = payid
    return ok({'new_date_expire': expiry}, 'Suscripción registrada. Servicio premium hasta ' + expiry)


@route('codes/assign')
def assign_code(params):
    user = current_user(params)
    codigo, = require(params, 'codigo')
    code = next((c for c in STATE.setdefault('codes', []) if c['codigo'] == codigo.strip().upper()
                 and c['id_usuario'] == user['id_usuario']), None)
    if code is None:
        raise ApiError('El código promocional no existe')
    if code['usado']:
        raise ApiError('El código promocional ya fue utilizado')
    if code not in open_codes(user):
        raise ApiError('El código promocional expiró')
    code['usado'] = True
    expiry = extend_premium(user, 30 * code['duracion'])
    record_subscription(user, 'CODIGO', code['duracion_meses'] + ' MES')
    return ok({'new_date_expire': expiry}, 'Código aplicado. Servicio premium hasta ' + expiry)


@route('codes/send_email')
def send_code_email(params):
    user = current_user(params)
    codigo, = require(params, 'codigo')
    code = next((c for c in open_codes(user) if c['codigo'] == codigo), None)
    if code is None:
        raise ApiError('El código promocional no existe')
    code.setdefault('enviado_a', []).append(user.get('email_usuario'))
    return ok({}, 'El código fue enviado a ' + str(user.get('email_usuario')))


@route('invitations/register')
def register_invitations(params):
    user = current_user(params)
    emails = [str(params.get(k, '')).strip() for k in ('email1', 'email2', 'email3')]
    emails = [e for e in emails if e]
    if not emails:
        raise ApiError('Ingrese al menos un correo electrónico')
    for e in emails:
        if not EMAIL.match(e):
            raise ApiError('Correo electrónico no válido: ' + e)
    if len({e.lower() for e in emails}) < len(emails):
        raise ApiError('Los correos electrónicos se repiten')
    invitations = STATE.setdefault('invitations', [])
    registered = {str(u.get('email_usuario', '')).lower() for u in STATE.setdefault('users', [])}
    invited = {i['email'].lower() for i in invitations if i['id_usuario'] == user['id_usuario']}
    for e in emails:
        if e.lower() in registered or e.lower() in invited:
            raise ApiError('Ya está registrado o invitado: ' + e)
    for e in emails:
        invitations.append({'id_usuario': user['id_usuario'], 'email': e,
                            'fecha': now().strftime(DATE)})
    return ok({'invitados': emails}, 'Invitaciones enviadas: ' + ', '.join(emails))
