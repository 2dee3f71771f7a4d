"""Stand-in for the backend's account endpoints: registration, login with e-mail and password,
login with a Google or Facebook identity (auth/auth_user), the user's data, its changes and the
password change. Users live in STATE['users']; each answer carries user_claims(user), which the app
turns into its session token."""
import hashlib

from core import STATE, ApiError, current_user, new_key, ok, require, route, user_claims

PROFILE = ('direccion_usuario', 'ciudad_usuario', 'pais_usuario', 'celular_usuario', 'cedula_usuario', 'sexo')


def digest(password):
    return hashlib.sha256(password.encode('utf-8')).hexdigest()


def find_by_email(email, other_than=None):
    for user in STATE.setdefault('users', []):
        if user['email_usuario'].lower() == email.strip().lower() and user is not other_than:
            return user
    return None


def create_user(nombre, apellido, email, password, provider, uid):
    users = STATE.setdefault('users', [])
    user = {'id_usuario': max([u['id_usuario'] for u in users] + [0]) + 1, 'app_api_key': new_key(),
            'password': digest(password) if password else '', 'auth_provider': provider, 'auth_uid': uid,
            'nombre_usuario': nombre, 'apellido_usuario': apellido, 'email_usuario': email.strip(),
            'fecha_caduca_premium': '', 'metodo_de_pago': 'Ninguno', 'email_assoc_paypal': ''}
    user.update({k: '' for k in PROFILE})
    users.append(user)
    return user


@route('auth/register')
def register(params):
    nombre, email, password = require(params, 'nombre_usuario', 'email', 'password')
    if find_by_email(email):
        raise ApiError('El correo electrónico ya está registrado')
    if len(password) < 6:
        raise ApiError('La contraseña debe tener al menos 6 caracteres')
    user = create_user(nombre, params.get('apellido_usuario', ''), email, password, 'NORMAL', '')
    return ok(user_claims(user), 'Usuario registrado')


@route('auth/login')
def login(params):
    email, password = require(params, 'email', 'password')
    user = find_by_email(email)
    if user is None or user['password'] != digest(password):
        raise ApiError('Correo electrónico o contraseña incorrectos', 401)
    return ok(user_claims(user))


@route('auth/auth_user')
def auth_user(params):
    uid, provider, email = require(params, 'auth_uid', 'auth_provider', 'email')
    for user in STATE.setdefault('users', []):
        if user['auth_provider'] == provider and user['auth_uid'] == uid:
            return ok(user_claims(user))
    user = find_by_email(email) or create_user(params.get('nombre_usuario') or '', params.get('apellido_usuario') or '',
                                               email, '', provider, uid)
    return ok(user_claims(user))


@route('user/data')
def data_user(params):
    return ok(user_claims(current_user(params)))


@route('user/modify')
def modify_user(params):
    user = current_user(params)
    nombre, apellido, email = require(params, 'nombre_usuario', 'apellido_usuario', 'email_usuario')
    if find_by_email(email, other_than=user):
        raise ApiError('El correo electrónico ya está registrado')
    user.update({'nombre_usuario': nombre, 'apellido_usuario': apellido, 'email_usuario': email.strip()})
    user.update({k: params.get(k, user[k]) for k in PROFILE})
    return ok(user_claims(user), 'Datos actualizados')


@route('user/change_password')
def change_password(params):
    """The old password of an e-mail account, or the app_api_key of a Google or Facebook one."""
    user = current_user(params)
    old, new = require(params, 'password_old', 'password_new')
    valid = old == user['app_api_key'] if user['auth_provider'] != 'NORMAL' else digest(old) == user['password']
    if not valid:
        raise ApiError('La contraseña actual no es correcta')
    if len(new) < 6:
        raise ApiError('La contraseña debe tener al menos 6 caracteres')
    user['password'] = digest(new)
    return ok({}, 'Contraseña cambiada')


@route('user/payment_method')
def payment_method(params):
    user = current_user(params)
    metodo, = require(params, 'metodo_de_pago')
    user.update({'metodo_de_pago': metodo, 'email_assoc_paypal': params.get('email_assoc_paypal') or ''})
    return ok(user_claims(user))
